package com.galrenix.common.download;

/** States of a download task. */
public enum DownloadStatus {
    QUEUED
}
