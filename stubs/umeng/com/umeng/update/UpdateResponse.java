package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UpdateResponse, the description of a newer version (the
 * SDK can't be had here). The stand-in never finds one, so none is ever made.
 */
public class UpdateResponse {
}
