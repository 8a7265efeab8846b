/*
 * Log formatter that writes each record as a single line. The line holds the record's time as
 * yyyy/MM/dd HH:mm:ss, a dash, and then the message with its parameters filled in by
 * formatMessage. The head and tail come unchanged from the base Formatter.
 */
package com.garsazo.photostamp.app;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

final class LogFormatter extends Formatter
{
  private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

  LogFormatter(MainLauncher parent)
  {
  }

  @Override
  public final String format(LogRecord record)
  {
    // The capacity of 1000 only presizes the buffer, and longer messages still grow it.
    StringBuilder builder = new StringBuilder(1000);
    // getMillis is the time the record was created, not the time it is formatted, so a delayed
    // handler still prints the event time.
    builder.append(this.dateFormat.format(new Date(record.getMillis()))).append(" - ");
    builder.append(formatMessage(record));
    builder.append("\n");
    return builder.toString();
  }

  @Override
  public final String getHead(Handler h)
  {
    return super.getHead(h);
  }

  @Override
  public final String getTail(Handler h) {
    return super.getTail(h);
  }
}
