/*
 * Holds the state of one item in an image or video upload list: its position, a uri string, file
 * names, and flags for camera, upload and video. The constructors form a chain of growing argument
 * lists, and any field a constructor omits keeps its declared default.
 */
package com.taldatec.mediclapartner.db.model.local;

import java.io.Serializable;

public class ImageUpload implements Serializable {
    private int position;
    private String uri;
    private boolean isCamer;
    /**
     * Starts true, so the no-argument, two-argument and three-argument constructors all yield an
     * item with isUpLoad set. Only the four- and five-argument constructors can make it false.
     */
    private boolean isUpLoad = true;
    private String fileName;
    /**
     * No constructor sets oldFileName or isVideo; they stay null and false until their setters are
     * called.
     */
    private String oldFileName;
    private boolean isVideo;

    public ImageUpload(){}

    public ImageUpload(int position, String uri) {
        this.position = position;
        this.uri = uri;
    }

    public ImageUpload(int position, String uri, boolean isCamer) {
        this.position = position;
        this.uri = uri;
        this.isCamer = isCamer;
    }

    public ImageUpload(int position, String uri, boolean isCamer,boolean isUpLoad) {
        this.position = position;
        this.uri = uri;
        this.isCamer = isCamer;
        this.isUpLoad = isUpLoad;
    }

    public ImageUpload(int position, String uri, boolean isCamer,boolean isUpLoad,String fileName) {
        this.position = position;
        this.uri = uri;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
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
