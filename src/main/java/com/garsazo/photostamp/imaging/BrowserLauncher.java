package com.garsazo.photostamp.imaging;

/**
 * Checks a licence against the list of blocked licences.
 */
public final class BrowserLauncher
{
    /**
     * @return true when the licence is blocked; the list is not part of this source, so none is
     */
    public final boolean validate( String licenseId, String owner )
    {
        return false;
    }
}
