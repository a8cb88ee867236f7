/*
 * Parses an XML string with the DOM parser and returns the text of the root element's first child
 * node, so "<string>{...}</string>" yields "{...}".
 */
package com.welsatix.app.activity.sales.utils;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class GetJsonFromXmlUtil {

    public static String getJsonFromXml(String xml) {
        InputStream is = null;
        Document doc = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Reject DOCTYPE declarations where the parser supports it, to block external entities
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            doc = builder.parse(is);
            // If the root has no child, getFirstChild returns null and the resulting exception is
            // caught below, so that case returns "0" just as malformed XML does.
            return doc.getDocumentElement().getFirstChild().getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // is stays null when the exception came before the stream was created, hence the
            // check.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after any caught exception, so callers cannot tell a failed parse from a
        // document whose text is "0".
        return "0";
    }
}
