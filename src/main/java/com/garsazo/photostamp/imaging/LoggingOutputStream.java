/*
 * Buffers the bytes written to it and, on each flush, turns the buffered text into one log record
 * at the configured level, then empties the buffer. Flush is the only point where output reaches
 * the logger.
 */
package com.garsazo.photostamp.imaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingOutputStream extends ByteArrayOutputStream {
    private String lineSeparator;

    private Logger logger;
    private Level level;

    public LoggingOutputStream(Logger logger, Level level) {
        super();        
        this.logger = logger;
        this.level = level;                
        lineSeparator = System.getProperty("line.separator");               
    }

    public final void flush() {
        synchronized(this) {
            try {
                super.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // toString decodes with the platform default charset. The reset happens before
            // logging, so a record is never logged twice.
            String record = this.toString();
            super.reset();

            if (record.length() == 0 || record.equals(lineSeparator)) {
                // avoid empty records
                return;               
            }

            logger.logp(level, "", "", record);                                
        }
    }   
}
