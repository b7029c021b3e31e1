/*
 * Reads an input stream to its end and returns the contents as a byte array, copying up to 1024
 * bytes per read.
 */
package com.rennolin.dsatmobile.classess;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {

	public static byte[] read(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while( (len=inputStream.read(buffer)) != -1 )
                outputStream.write(buffer, 0, len);  
        } finally {
            // The input is closed even when a read throws, so the caller gives up the stream; an
            // empty stream yields an empty array.
            inputStream.close();
        }
        return outputStream.toByteArray();
    }
}
