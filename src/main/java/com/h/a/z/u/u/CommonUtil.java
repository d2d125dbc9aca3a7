/*
 * Collects static helpers used around the SDK: an MD5 hash, zip extraction, reading a stream to
 * text, stream copying, a connectivity check and gzip-plus-Base64 packing. copy is the shared loop
 * under unpackZip and decrypt, and HttpHelper uses it for response bodies. None of the helpers
 * keeps state.
 */
package com.h.a.z.u.u;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CommonUtil
{
	private CommonUtil() {}
	
	/**
	 * The MD5 of the text's UTF-8 bytes as 32 lower case hex digits.
	 */
	public static String md5( String text )
	{
		try
		{
			// A null text also ends as IllegalStateException, because the catch takes every
			// Exception, including the NullPointerException from getBytes.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// Signum 1 makes BigInteger read the digest as positive, and %032x pads leading zeros.
			// A digest that starts with byte 0x00 still yields 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	
	/**
	 * Unpacks every entry of the zip under dir, replacing files that are there; with close set the
	 * stream is closed afterwards.
	 */
	public static void unpackZip( InputStream in, String dir, boolean close ) throws IOException
	{
		try
		{
			ZipInputStream zis = new ZipInputStream(in);
			ZipEntry entry;
			// Entries are written in archive order. An entry named a/b.txt lands at dir/a/b.txt,
			// and a later entry with the same name overwrites it.
			while ( null!=(entry = zis.getNextEntry()) )
			{
				File f = new File(dir, entry.getName());
				if ( entry.isDirectory() )
				{
					f.mkdirs();
					continue;
				}
				// Parents are created first because a file entry may come before its folder entry,
				// or have none.
				f.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(f);
				try
				{
					// copy stops at the end of the current entry, not of the whole archive, since
					// ZipInputStream reports end of stream at each entry's end.
					copy(zis, out);
				}
				finally
				{
					out.close();
				}
			}
		}
		finally
		{
			// With close false, the caller keeps ownership of in and must close it.
			if ( close )
			{
				in.close();
			}
		}
	}
	
	
	/**
	 * Writes no cipher: returns the stream's UTF-8 text as it is, or null when it can't be read.
	 * The stream is closed.
	 */
	public static String decrypt( InputStream in )
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			in.close();
			return out.toString("UTF-8");
		}
		catch (IOException e)
		{
			return null;
		}
	}
	
	
	/**
	 * Copies to the end of the stream in 8 KB chunks. Neither stream is closed or flushed here, so
	 * the caller owns both.
	 */
	public static void copy( InputStream in, OutputStream out ) throws IOException
	{
		byte[] buf = new byte[8192];
		int n;
		// read gives -1 at the end of the stream, which ends the loop.
		while ( (n = in.read(buf))>0 )
		{
			out.write(buf, 0, n);
		}
	}
	
	
	@SuppressWarnings("deprecation")
	public static boolean isNetAvailable( Context context )
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both give false. NetworkInfo is
		// deprecated on newer Android, hence the suppressed warning.
		NetworkInfo info = null==cm ? null : cm.getActiveNetworkInfo();
		return null!=info && info.isConnected();
	}
	
	
	/**
	 * Gzips the UTF-8 text and returns it as Base64 without line breaks.
	 */
	public static String compress( String text )
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bytes);
			gzip.write(text.getBytes("UTF-8"));
			// gzip must be closed before toByteArray because close writes the gzip trailer; read
			// earlier, the bytes would be incomplete.
			gzip.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
