/*
 * Stand-in for the afinal library's AjaxParams (not served by any registry): request
 * parameters that FinalHttp posts as multipart/form-data, files included.
 */
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

	private final Map<String, String> texts = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		texts.put(key, value);
	}

	public void put(String key, File file) throws FileNotFoundException {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		files.put(key, file);
	}

	/** Writes the parameters as the multipart body of the connection. */
	public void writeTo(HttpURLConnection connection) throws IOException {
		String boundary = "----afinal" + System.nanoTime();
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = connection.getOutputStream();
		for (Map.Entry<String, String> text : texts.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + text.getKey()
					+ "\"\r\n\r\n" + text.getValue() + "\r\n").getBytes("utf-8"));
		}
		for (Map.Entry<String, File> file : files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
					+ "\"; filename=\"" + file.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
			InputStream in = new FileInputStream(file.getValue());
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("utf-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("utf-8"));
		out.close();
	}
}
