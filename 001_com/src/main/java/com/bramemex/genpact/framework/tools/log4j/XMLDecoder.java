package com.bramemex.genpact.framework.tools.log4j;

/**
 * Decodes the events of log4j XMLLayout files (decode(URL)) and text (decodeEvents(String)); the
 * decoder of apache-log4j-extras does the work.
 */
public class XMLDecoder extends org.apache.log4j.receivers.xml.XMLDecoder {
}
