/*
 * Plain holder for update metadata parsed from the remote XML: description text, download URL and
 * version.
 */
package com.oblalin.service;

public final class UpdateInfo {
    public String description;
    public String src;
    public int    versionCode;
    public String versionName;
}
