package com.bj.exception;

/**
 * A download or parse of remote data failed; unchecked, as the http helpers throw it undeclared.
 */
public class DownloadException extends RuntimeException {

	public DownloadException(String message) {
		super(message);
	}

	public DownloadException(Exception cause) {
		super(cause);
	}
}
