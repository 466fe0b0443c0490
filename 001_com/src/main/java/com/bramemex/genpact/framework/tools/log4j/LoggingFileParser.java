/*
 * Reads log4j logging events from XML files, from every entry of ZIP archives, or from all such
 * files in one directory, and turns each event into a map keyed by LoggingProp names. The
 * directory method picks the XML path or the ZIP path by file extension. Both paths decode events
 * with XMLDecoder and then split each event's NDC on spaces into IP, port, application name, query
 * string and URL.
 */
package com.bramemex.genpact.framework.tools.log4j;

import com.bramemex.genpact.framework.tools.file.DirectoryReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class LoggingFileParser {

	private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static enum LoggingProp {
		TIME_STAMP, IP, PORT, APP_NAME, QUERY_STRING, URL;
	}

	/**
	 * Each event gives one map that always holds TIME_STAMP as a Date. The NDC keys are added only
	 * when the NDC is not blank.
	 */
	public static List<Map<String, Object>> parseNDCLoggingFromXML(File file) {
		Vector<LoggingEvent> vle = parseXMLLogging(file);
		List<Map<String, Object>> logList = new ArrayList<Map<String, Object>>();
		for (LoggingEvent le : vle) {
			Map<String, Object> logMap = new HashMap<String, Object>();
			long timeStamp = le.getTimeStamp();
			Date date = new Date(timeStamp);

			logMap.put(LoggingProp.TIME_STAMP.name(), date);
			String ndc = le.getNDC();
			if (!StringUtils.isBlank(ndc)) {
				try {
					String[] ndca = ndc.split(" ");
					logMap.put(LoggingProp.IP.name(), ndca[0]);
					logMap.put(LoggingProp.PORT.name(), ndca[1]);
					logMap.put(LoggingProp.APP_NAME.name(), ndca[2]);
					logMap.put(LoggingProp.QUERY_STRING.name(), ndca[3]);
					logMap.put(LoggingProp.URL.name(), ndca[4]);
				} catch (Exception e) {
				}
			}
			logList.add(logMap);
		}
		return logList;
	}

	/**
	 * Decodes the whole file as one document. A malformed URL or a read failure is rethrown as
	 * RuntimeException.
	 */
	public static Vector<LoggingEvent> parseXMLLogging(File file) {
		XMLDecoder decoder = new XMLDecoder();
		try {
			return (Vector<LoggingEvent>) decoder.decode(file.toURL());
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same mapping as parseNDCLoggingFromXML, applied to the events gathered from all entries of
	 * the archive.
	 */
	public static List<Map<String, Object>> parseNDCLoggingFromZIP(File file) {
		Vector<LoggingEvent> vle = parseZIPLogging(file);
		List<Map<String, Object>> logList = new ArrayList<Map<String, Object>>();
		for (LoggingEvent le : vle) {
			Map<String, Object> logMap = new HashMap<String, Object>();
			long timeStamp = le.getTimeStamp();
			Date date = new Date(timeStamp);

			logMap.put(LoggingProp.TIME_STAMP.name(), date);
			String ndc = le.getNDC();
			if (!StringUtils.isBlank(ndc)) {
				try {
					String[] ndca = ndc.split(" ");
					logMap.put(LoggingProp.IP.name(), ndca[0]);
					logMap.put(LoggingProp.PORT.name(), ndca[1]);
					logMap.put(LoggingProp.APP_NAME.name(), ndca[2]);
					logMap.put(LoggingProp.QUERY_STRING.name(), ndca[3]);
					logMap.put(LoggingProp.URL.name(), ndca[4]);
				} catch (Exception e) {
				}

			}
			logList.add(logMap);
		}
		return logList;
	}

	public static List<Map<String, Object>> parseNDCLoggingFromDir(String path) {
		List<Map<String, Object>> logList = new ArrayList<Map<String, Object>>();
		File dir = new File(path);
		// A missing path fails fast. Files whose extension is neither xml nor zip, compared
		// ignoring case, are skipped.
		if (!dir.exists())
			throw new RuntimeException("Directory is not exsiting! The dir is " + path);
		File[] files = dir.listFiles();
		for (File file : files) {
			String fileName = file.getName();
			String extension = DirectoryReader.getExtensionOfFile(fileName);
			// Results are appended in the order listFiles returns the files, and that order is not
			// guaranteed to be sorted.
			if (extension.equalsIgnoreCase("xml")) {
				List<Map<String, Object>> xmlLoggings = parseNDCLoggingFromXML(file);
				logList.addAll(xmlLoggings);
			} else if (extension.equalsIgnoreCase("zip")) {
				List<Map<String, Object>> zipLoggings = parseNDCLoggingFromZIP(file);
				logList.addAll(zipLoggings);
			}
		}
		return logList;
	}
	
	/**
	 * Collects the events of every non-empty file entry of the archive into one Vector, in entry
	 * order.
	 */
	@SuppressWarnings("unchecked")
	public static Vector<LoggingEvent> parseZIPLogging (File file){
		XMLDecoder decoder = new XMLDecoder();
		LineNumberReader reader =null;
		Vector<LoggingEvent> v = new Vector<LoggingEvent>();
	    ZipFile zip = null;
	
		try {
			zip = new ZipFile(file);
			Enumeration<ZipEntry> e = zip.getEntries();
			
		    while ( e.hasMoreElements() ) {
		        ZipEntry entry = e.nextElement();
		        // Directory entries and entries of size 0 are skipped. getSize returns -1 when the
		        // size is unknown, so such entries are skipped too.
		        if( !entry.isDirectory() && entry.getSize() > 0 ) {
		        	reader = new LineNumberReader(new InputStreamReader ( zip.getInputStream( entry ) ));
		        	String line = null;
		        	
		        	// decode the entry in chunks of one line plus the next 1000 lines
		        	while ((line = reader.readLine() )!= null){
		        		StringBuffer buffer = new StringBuffer(line).append ( "\n" );
		        		String next = null;
		        		// the last chunk ends with the stream
		        		for (int i =0 ;i < 1000 && (next = reader.readLine()) != null; i++){
			            	buffer.append ( next ).append ( "\n" );
		        		}
		            	// Each chunk is decoded on its own and holds at most 1001 lines. For
		            	// example, a 2500-line entry is decoded as chunks of 1001, 1001 and 498
		            	// lines. A null result adds nothing.
		            	Vector<LoggingEvent> events =  (Vector<LoggingEvent>)decoder.decodeEvents (buffer.toString());
		            	if(events!=null){
		            		v.addAll(events);
		            	}
		        	}
	           	// Each entry's reader is closed before the next entry opens a new one.
	           	reader.close ();
		        }
		    }
		  
	    	 
			zip.close ();
		}catch (IOException e ){
			// Failures while opening or reading the archive surface as RuntimeException, after the
			// finally block has closed what was opened.
			throw new RuntimeException(e);
		}finally {
			try {
				if(reader!=null)reader.close ();
				// closed here too when an IOException was thrown
				if(zip!=null)zip.close ();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return v;
	}
	public static void main(String[] args) {
	}


}
