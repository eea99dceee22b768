/*
 * Parses the signature server's XML reply into a DOM and reads two text values from it by fixed
 * child position. The status comes from the root's first child, and the image path from the second
 * child of the root's third child. The builder is created once with DOCTYPE declarations
 * disallowed and entity expansion off. NetWork parses the reply with getXmlDocumentFromXmlString
 * first, then passes the Document to the two getters.
 */
package com.calvazo.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 封装了XML解析操作。
 * 这个主要用于解析签名服务器返回的信息的操作。
 */
public class XmlProcess {
	
	private Document dom;
	private DocumentBuilderFactory dbfactory;
	private DocumentBuilder db;
	
	public XmlProcess()
	{
		dbfactory = DocumentBuilderFactory.newInstance();
		//禁止DOCTYPE及外部实体，不支持时忽略
		try {
			// setFeature throws when the parser does not support this feature. The exception is
			// printed and construction continues without it.
			dbfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		dbfactory.setExpandEntityReferences(false);
        try {
			db = dbfactory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 功能：通过xmlstring生成Document。
	 * 返回值：返回服务器返回的信息转换格式后生成的Document，解析出错时返回null。
	 */
	public Document getXmlDocumentFromXmlString(String xmlstring)
	{
		// getBytes uses the platform default charset, which on Android is UTF-8.
		InputStream in = new ByteArrayInputStream(xmlstring.getBytes());
		InputSource ins = new InputSource(in);
        
        // Resetting dom first means a failed parse returns null rather than the previous document.
        dom = null;
        try {  
            dom = db.parse(ins);  
        } catch (SAXException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        return dom;
	}
	/**
	 * 功能：通过Document获取节点信息，在此获取图片的路径信息。
	 * 返回值：返回图片在服务器上的路径。
	 */
	public String getImagePathFromDocument(Document dom)
	{
		Element docEle = dom.getDocumentElement();  
        // item() counts every child node, including whitespace text nodes. The reply must have no
        // whitespace between elements, or the cast to Element fails.
        Element contentNode = (Element)docEle.getChildNodes().item(2);  
        Element fileurl = (Element)contentNode.getChildNodes().item(1);
        return fileurl.getFirstChild().getNodeValue();
        
	}
	/**
	 * 功能：通过Document获取节点信息，在此获取名称是否有效的信息。
	 * 返回值：返回名称是否有效的信息，"0"表示有效。
	 */
	public String getStatusFromDocument(Document dom)
	{
		Element docEle = dom.getDocumentElement();  
        Element statusNode = (Element)docEle.getChildNodes().item(0);  
        // The status is the text of the first child node, for example "0" for a valid name.
        return statusNode.getFirstChild().getNodeValue();
        
	}
}
