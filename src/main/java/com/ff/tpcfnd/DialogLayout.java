/*
 * Turns shapes given in dialog units into pixel bounds at layout time, using the container's
 * current font, so the same shapes scale with the font. The constructor and Resize store the
 * container and its pixel size. GetDialogSizeInUnits converts that size to units so callers can
 * place controls relative to the far edges. layoutContainer then reshapes each component that has
 * a shape, offset by the insets.
 */
package com.ff.tpcfnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Places components at shapes given in dialog units, inside the container's insets. A dialog
 * unit follows the container's font: across, a quarter of its average character width; down, an
 * eighth of its height.
 */
public class DialogLayout implements LayoutManager
{
	/**
	 * The average character width is taken as the width of these 52 letters divided by 52.
	 */
	static final String	ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	Container	m_Parent;
	Dimension	m_Size;
	Hashtable	m_Shapes = new Hashtable();

	public DialogLayout(Container parent, int width, int height)
	{
		m_Parent = parent;
		m_Size = new Dimension(width, height);
	}

	// the dialog's size in pixels
	public Dimension getDialogSize()
	{
		return new Dimension(m_Size.width, m_Size.height);
	}

	public Dimension GetDialogSizeInUnits()
	{
		FontMetrics	fm = GetMetrics();
		// Pixels become units by dividing by a quarter of the average character width. For
		// example, 300 px across with a 312 px alphabet gives 300*4*52/312 = 200 units, and 250 px
		// down with a 16 px font height gives 250*8/16 = 125 units; integer division rounds down.
		return new Dimension(m_Size.width * 4 * ALPHABET.length() / fm.stringWidth(ALPHABET),
			m_Size.height * 8 / fm.getHeight());
	}

	public void setShape(Component comp, int x, int y, int width, int height)
	{
		// Shapes are keyed by component, so setting one again replaces the old shape.
		m_Shapes.put(comp, new Rectangle(x, y, width, height));
	}

	// takes the container's new size in pixels
	public void Resize(Container parent, int width, int height)
	{
		m_Parent = parent;
		m_Size = new Dimension(width, height);
	}

	FontMetrics GetMetrics()
	{
		Font	f = m_Parent.getFont();
		// A container with no font yet still gets metrics, from 12-point plain Dialog.
		if (f == null)
			f = new Font("Dialog", Font.PLAIN, 12);
		return m_Parent.getFontMetrics(f);
	}

// LayoutManager

	public void layoutContainer(Container parent)
	{
		FontMetrics	fm = GetMetrics();
		int			across = fm.stringWidth(ALPHABET);
		int			down = fm.getHeight();
		Insets		in = parent.insets();

		for (int i = 0; i < parent.countComponents(); i++)
		{
			Component	comp = parent.getComponent(i);
			Rectangle	r = (Rectangle) m_Shapes.get(comp);
			// Only components with a shape are moved. With the metrics above, x = 4 units becomes
			// 4*312/208 = 6 px and y = 22 units becomes 22*16/8 = 44 px; multiplying before
			// dividing leaves a single truncation.
			if (r != null)
				comp.reshape(in.left + r.x * across / (4 * ALPHABET.length()), in.top + r.y * down / 8,
					r.width * across / (4 * ALPHABET.length()), r.height * down / 8);
		}
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
		// Dropping the shape stops the table from keeping a removed component.
		m_Shapes.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets	in = parent.insets();
		return new Dimension(in.left + m_Size.width + in.right, in.top + m_Size.height + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}
}
