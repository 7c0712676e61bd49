package com.taldatec.mediclapartner.db.model.local;

import java.io.Serializable;

public class ImageUpload implements Serializable {
    /**
     * Because this field is named Integer, an expression such as Integer.valueOf(...) inside this
     * class resolves to the field, not to java.lang.Integer.
     */
    private int Integer;
    private String Uri;
    private boolean isCamer;
    /**
     * Defaults to true, so the no-arg constructor and the constructors without an isUpLoad
     * argument leave it true.
     */
    private boolean isUpLoad = true;
    private String fileName;
    /**
     * oldFileName and isVideo are only set through setters; no constructor takes them.
     */
    private String oldFileName;
    private boolean isVideo;

    public ImageUpload(){}

    public ImageUpload(int integer, String uri) {
        Integer = integer;
        Uri = uri;
    }

    public ImageUpload(int integer, String uri, boolean isCamer) {
        Integer = integer;
        Uri = uri;
        this.isCamer = isCamer;
    }

    public ImageUpload(int integer, String uri, boolean isCamer,boolean isUpLoad) {
        Integer = integer;
        Uri = uri;
        this.isCamer = isCamer;
        this.isUpLoad = isUpLoad;
    }

    public ImageUpload(int integer, String uri, boolean isCamer,boolean isUpLoad,String fileName) {
        Integer = integer;
        Uri = uri;
        this.isCamer = isCamer;
        this.isUpLoad = isUpLoad;
        this.fileName = fileName;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public int getInteger() {
        return Integer;
    }

    public void setInteger(int integer) {
        Integer = integer;
    }

    public String getUri() {
        return Uri;
    }

    public void setUri(String uri) {
        Uri = uri;
    }

    public boolean isCamer() {
        return isCamer;
    }

    public void setIsCamer(boolean isCamer) {
        this.isCamer = isCamer;
    }

    public boolean isUpLoad() {
        return isUpLoad;
    }

    public void setIsUpLoad(boolean isUpLoad) {
        this.isUpLoad = isUpLoad;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOldFileName() {
        return oldFileName;
    }

    public void setOldFileName(String oldFileName) {
        this.oldFileName = oldFileName;
    }
}
