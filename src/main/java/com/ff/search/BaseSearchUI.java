package com.ff.search;

import com.ff.tpcfnd.DialogLayout;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;

/**
 * Places the search controls into the applet, with DialogLayout positions given in dialog units:
 * the query field and search button on top, the results label and list below them.
 */
public class BaseSearchUI
{
	search		m_Parent;
	TextField	searchWords;
	Button		searchExecute;
	Label		resultsLabel;
	List		searchResults;

	public BaseSearchUI(search parent)
	{
		m_Parent = parent;
	}

	public void CreateControls(int width, int height, String buttonText, String resultsText)
	{
		DialogLayout	layout = new DialogLayout(m_Parent, width, height);
		m_Parent.setLayout(layout);
		Dimension		k = layout.GetDialogSizeInUnits();

		searchWords = new TextField();
		m_Parent.add(searchWords);
		layout.setShape(searchWords, 4, 4, k.width - 64, 14);

		searchExecute = new Button(buttonText);
		m_Parent.add(searchExecute);
		layout.setShape(searchExecute, k.width - 56, 4, 52, 14);

		resultsLabel = new Label(resultsText, Label.LEFT);
		m_Parent.add(resultsLabel);
		layout.setShape(resultsLabel, 4, 22, k.width - 8, 10);

		searchResults = new List(1, false);
		m_Parent.add(searchResults);
		layout.setShape(searchResults, 4, 34, k.width - 8, k.height - 38);
	}
}
