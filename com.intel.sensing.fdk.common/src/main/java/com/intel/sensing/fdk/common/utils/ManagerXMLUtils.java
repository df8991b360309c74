/*
 * Reads, creates and rewrites XML files on disk through the JDK DOM, XPath and Transform APIs. The
 * reading methods parse a file with external general and parameter entities turned off, then
 * return either matching element lists or the whole Document. All writing ends in
 * createXMLFile(String, Document), which strips whitespace-only text nodes and then serializes
 * with indentation. The edit methods keep a load, modify, save order: getXMLDocument, change the
 * DOM, then createXMLFile back to the same path. Most failures are rethrown as a plain Exception
 * whose message names the file and appends the text from ExceptionHandler.parseException.
 */
package com.intel.sensing.fdk.common.utils;

import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ManagerXMLUtils {

	/**
	 * Builds a document that holds only an empty element named rootName and passes it to the
	 * Document overload for writing, so the new file's layout matches every other saved file.
	 */
	public static void createXMLFile(String xmlFilePath, String rootName) throws Exception {
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBilder = documentFactory.newDocumentBuilder();
			Document doc = documentBilder.newDocument();

			Element root = doc.createElement(rootName);
			doc.appendChild(root);
			doc.getDocumentElement().normalize();

			createXMLFile(xmlFilePath, doc);
		} catch (Exception e) {
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not create " + xmlFilePath + ". " + err);
		}

	}

	/**
	 * Serializes the given DOM to xmlFilePath, indented by the transformer; the document is
	 * cleaned in place first, so the caller's tree loses its whitespace-only text nodes.
	 */
	public static void createXMLFile(String xmlFilePath, Document xmlContent) throws Exception {
		try {
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			
			// This property key is read by the Apache-derived transformer bundled with the JDK and
			// sets five spaces per nesting level; INDENT alone turns indentation on but leaves the
			// width to the implementation.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "5");

			// Whitespace-only text nodes, such as the indentation left by an earlier parse, are
			// removed so the transformer's own indentation is not laid on top of the old one and
			// does not add blank lines each time a file is re-saved.
			xmlContent.getDocumentElement().normalize();
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPathExpression xpathExp = xpathFactory.newXPath().compile("//text()[normalize-space(.) = '']");
			NodeList emptyTextNodes = (NodeList) xpathExp.evaluate(xmlContent, XPathConstants.NODESET);

			for (int i = 0; i < emptyTextNodes.getLength(); i++) {
				Node emptyTextNode = emptyTextNodes.item(i);
				emptyTextNode.getParentNode().removeChild(emptyTextNode);
			}

			xmlContent.setTextContent("");

			DOMSource source = new DOMSource(xmlContent);
			StreamResult result = new StreamResult(new File(xmlFilePath));
			transformer.transform(source, result);
		} catch (Exception e) {
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not create " + xmlFilePath + ". " + err);
		}
	}

	/**
	 * Returns every element with this tag name anywhere in the document, in document order; the
	 * list is empty, not null, when there is none.
	 */
	public static NodeList getXMLElements(String xmlFilePath, String elementName) throws Exception {
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = documentFactory.newDocumentBuilder();
			Document doc = builder.parse(new File(xmlFilePath));

			return doc.getElementsByTagName(elementName);
		} catch (Exception e) {
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not read the " + elementName + " element in " + xmlFilePath + ". " + err);
		}
	}

	/**
	 * Parses the file into a new Document that only the local variable holds; the Document
	 * argument is never read, and the caller's reference still points to its own object
	 * afterwards.
	 */
	public static NodeList getXMLElements(String xmlFilePath, String elementName, Document doc) throws Exception {
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = documentFactory.newDocumentBuilder();
			doc = builder.parse(new File(xmlFilePath));

			return doc.getElementsByTagName(elementName);
		} catch (Exception e) {
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not read the " + elementName + " element in " + xmlFilePath + ". " + err);
		}
	}

	/**
	 * Searches only the first element named parentElementName in document order, and finds
	 * childElementName among all its descendants, not only direct children; for example, in
	 * <a><b><c/></b></a> with parent a and child c, the c element is found.
	 */
	public static NodeList getXMLElements(String xmlFilePath, String parentElementName, String childElementName)
			throws Exception {
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = documentFactory.newDocumentBuilder();
			Document doc = builder.parse(new File(xmlFilePath));

			Element parentNodeList = (Element) doc.getElementsByTagName(parentElementName).item(0);
			// With no parent element the result is null rather than an empty list, so callers must
			// check for null before calling getLength.
			if (parentNodeList == null)
				return null;
			return parentNodeList.getElementsByTagName(childElementName);
		} catch (Exception e) {
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not read the " + childElementName + " element in " + xmlFilePath + ". " + err);
		}
	}
	
	/**
	 * The returned document has no root element yet; the caller must append one before it can be
	 * passed to createXMLFile, which reads getDocumentElement.
	 */
	public static Document getNewDocument() throws Exception {
		Document doc = null;
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = documentFactory.newDocumentBuilder();
			doc = builder.newDocument();

			return doc;
		} catch (ParserConfigurationException e) {
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not create the xml file." + err);
		}

	}

	/**
	 * The new element belongs to doc but is not attached anywhere; for ("name", "x") it is a
	 * detached <name>x</name> that the caller must append to a parent.
	 */
	public static Element createTextNode(Document doc, String elementName, String elementContent) {
		Element element = doc.createElement(elementName);
		element.appendChild(doc.createTextNode(elementContent));
		return element;
	}

	public static Document getXMLDocument(File file) throws Exception {
		Document doc = null;
		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
			documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = documentFactory.newDocumentBuilder();
			doc = builder.parse(file);
			// normalize merges adjacent text nodes, so an element's text is one node and
			// getFirstChild in the edit methods reaches all of it.
			doc.getDocumentElement().normalize();

			return doc;
		} catch (Exception e) {
			// Only the cause's message is kept, or an empty suffix when there is none;
			// ExceptionHandler is not used here.
			throw new Exception("Failed to read from xml file "
								+ 	((e != null && e.getMessage() != null)? e.getMessage(): ""));
		}
	}

	/**
	 * Updates the first elementName found anywhere in the file, not only inside parentName; only
	 * when none exists is a new text element appended under the first parentName element, and the
	 * file is then rewritten in place.
	 */
	public static void changeElementContent(String filePath, String parentName, String elementName,
			String elementContent) throws Exception {
		Document doc = getXMLDocument(new File(filePath));

		NodeList componentList = doc.getElementsByTagName(elementName);
		if (componentList != null && componentList.getLength() > 0) {
			Element element = (Element) componentList.item(0);
			// Only the first child is changed: when it is a text node its value is replaced. An
			// element with no children has no first child, so this call throws
			// NullPointerException.
			element.getFirstChild().setNodeValue(elementContent);
		} else {
			// When no parentName element exists, item(0) is null and the append throws
			// NullPointerException.
			Element parentElement = (Element) doc.getElementsByTagName(parentName).item(0);
			parentElement.appendChild(createTextNode(doc, elementName, elementContent));
		}

		createXMLFile(filePath, doc);
	}

	/**
	 * Unlike the four-argument overload, this one never creates the element, so the file must
	 * already contain elementName with a text child.
	 */
	public static void changeElementContent(String filePath, String elementName, String elementContent)
			throws Exception {
		Document doc = getXMLDocument(new File(filePath));

		Element ele = (Element) doc.getElementsByTagName(elementName).item(0);
		ele.getFirstChild().setNodeValue(elementContent);

		createXMLFile(filePath, doc);
	}

	/**
	 * Deletes every descendant named childName under the first parentName element, then saves the
	 * file back to the same path.
	 */
	public static void removeAllChildren(String xmlPath, String parentName, String childName) throws Exception {
		try {
			Document doc = getXMLDocument(new File(xmlPath));

			Node parent = doc.getElementsByTagName(parentName).item(0);

			@SuppressWarnings("static-access")
			NodeList list = ((Element) parent).getElementsByTagName(childName);

			for (int i = 0; i < list.getLength(); ++i) {
				Element element = (Element) list.item(i);
				element.getParentNode().removeChild(element);
				// The node list is live: removing an element shifts the next one into index i
				i--;
			}

			createXMLFile(xmlPath, doc);
		} catch (Exception e) {
			String err = ExceptionHandler.parseException(e);
			// Any failure, including a missing parent element, is reported with this message and
			// the file is left unwritten.
			throw new Exception("Failed to remove elements from " + xmlPath + " file" + err);
		}

	}

}
