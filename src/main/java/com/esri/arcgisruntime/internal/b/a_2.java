/*
 * Static helpers for async work: one unwraps an ExecutionException to its cause, the other turns a
 * pending thread interrupt into a CancellationException.
 */
package com.esri.arcgisruntime.internal.b;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * 异步线程工具
 */
public final class a_2 {

	public static Throwable a(Exception e) {
		return e instanceof ExecutionException ? e.getCause() : e;
	}

	public static void a() {
		if (Thread.currentThread().isInterrupted()) {
			throw new CancellationException();
		}
	}
}
