package com.bj.exception;

/**
 * A download or parse of remote data failed.
 */
public class DownloadException extends Exception {

	public DownloadException(String message) {
		super(message);
	}

	public DownloadException(Exception cause) {
		super(cause);
	}
}
