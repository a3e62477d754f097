package com.norbevia.portal.utils.capability;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.dom4j.Element;

/**
 * A boolean expression over named values, read from an element such as
 * <pre>
 * &lt;permissions&gt;&lt;or&gt;&lt;value&gt;r&lt;/value&gt;&lt;value&gt;w&lt;/value&gt;&lt;/or&gt;&lt;/permissions&gt;
 * </pre>
 * The root's child elements must all hold; a root with no child elements lists in its text
 * (whitespace separated) values that must all hold. Elements (by local name):
 * <ul>
 * <li>and, or: all / any of their child elements hold;</li>
 * <li>value: its text is a value tested by evaluateEnumValue;</li>
 * <li>property name="p": evaluateProperty("p") equals the element's text, or, with no text, is
 * neither null nor empty.</li>
 * </ul>
 * An expression that was never set (null root, nothing set manually) always holds.
 */
public abstract class Expression {

	private static final int VALUE = 0;
	private static final int PROPERTY = 1;
	private static final int AND = 2;
	private static final int OR = 3;

	private Node m_root;

	protected Expression(Element exprRoot) {
		// A null root leaves m_root null, and evaluateExpression then returns true.
		if (exprRoot != null)
			m_root = parseRoot(exprRoot);
	}

	/** True when this value (a permission letter, a capability name …) is held. */
	protected abstract boolean evaluateEnumValue(String value);

	/** The current value of the named property, or null. */
	protected abstract String evaluateProperty(String name);

	/**
	 * Sets the expression in code: the single value value, or, when value is null, operator
	 * ("and" or "or") applied to the values operands.
	 */
	protected void setExpressionManually(String value, String operator, String[] operands) {
		if (value != null) {
			m_root = new Node(VALUE, value);
		} else {
			// Any operator other than "or" is treated as "and". An "and" with no operands holds
			// and an "or" with none fails.
			Node node = new Node("or".equals(operator) ? OR : AND, null);
			for (int i = 0; i < operands.length; i++)
				node.m_children.add(new Node(VALUE, operands[i]));
			m_root = node;
		}
	}

	protected boolean evaluateExpression() {
		// Evaluation stops at the first deciding child, so evaluateEnumValue is not called for
		// every value.
		return m_root == null || evaluate(m_root);
	}

	private boolean evaluate(Node node) {
		switch (node.m_type) {
		case VALUE:
			return evaluateEnumValue(node.m_text);
		case PROPERTY:
			String actual = evaluateProperty(node.m_name);
			// Property text is trimmed when parsed. Empty text tests only that a value is present,
			// and otherwise the test is an exact, case-sensitive match.
			return node.m_text.length() == 0 ? actual != null && actual.length() > 0 : node.m_text.equals(actual);
		case OR:
			for (Iterator it = node.m_children.iterator(); it.hasNext();) {
				if (evaluate((Node)it.next()))
					return true;
			}
			return false;
		// AND is handled here.
		default:
			for (Iterator it = node.m_children.iterator(); it.hasNext();) {
				if (!evaluate((Node)it.next()))
					return false;
			}
			return true;
		}
	}

	private static Node parseRoot(Element root) {
		Node node = new Node(AND, null);
		List children = root.elements();
		// A root with no child elements and blank text gives an empty "and", which holds.
		if (children.isEmpty()) {
			StringTokenizer values = new StringTokenizer(root.getText());
			while (values.hasMoreTokens())
				node.m_children.add(new Node(VALUE, values.nextToken()));
		} else {
			for (Iterator it = children.iterator(); it.hasNext();)
				node.m_children.add(parse((Element)it.next()));
		}
		return node;
	}

	private static Node parse(Element element) {
		// Elements are matched by local name, so any namespace prefix is accepted.
		String name = element.getName();
		if ("value".equals(name))
			return new Node(VALUE, element.getTextTrim());
		if ("property".equals(name)) {
			Node node = new Node(PROPERTY, element.getTextTrim());
			// Only property nodes have a name. It is null when the attribute is absent.
			node.m_name = element.attributeValue("name");
			return node;
		}
		if ("and".equals(name) || "or".equals(name)) {
			Node node = new Node("or".equals(name) ? OR : AND, null);
			for (Iterator it = element.elementIterator(); it.hasNext();)
				node.m_children.add(parse((Element)it.next()));
			return node;
		}
		// An unknown element fails the whole parse, in the constructor.
		throw new IllegalArgumentException("Unknown expression element: " + element.getQualifiedName());
	}

	private static final class Node {
		final int m_type;
		final String m_text;
		String m_name;
		final List m_children = new ArrayList();

		Node(int type, String text) {
			m_type = type;
			m_text = text;
		}
	}
}
