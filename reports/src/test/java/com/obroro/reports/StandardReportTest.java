/*
 * Checks StandardReport with JUnit through the Venda bean: the parameter map and data source of
 * the web call, the failure on a field with no public getter, and the desktop viewer opening and
 * then closing.
 */
package com.obroro.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.Test;

public class StandardReportTest {

	/**
	 * Two beans, so the map shows whether it takes the first or the last one.
	 */
	private final List<Venda> vendas = Arrays.asList(new Venda("Ana", 120.5, true), new Venda("Bruno", 80.0, false));

	@Test
	public void webGivesTheLastBeanValuesAndADataSourceOverEveryBean() throws Exception {
		Vector result = new StandardReport().generateReportWeb(Venda.class, vendas);
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("cliente", "Bruno");
		expected.put("valor", 80.0);
		// read through isPaga; the transient field and the static ones are skipped
		expected.put("paga", false);
		// Keys are field names, and the values are those of the last bean, Bruno, not the first.
		assertEquals(expected, result.get(0));
		JRDataSource rows = (JRDataSource) result.get(1);
		int count = 0;
		while (rows.next()) {
			count++;
		}
		// The data source yields one row per bean, two here.
		assertEquals(2, count);
	}

	/** A field without a public getter. */
	public static class SemGetter {
		private String nome;
	}

	/**
	 * SemGetter's private nome has no public getter, so the getter lookup fails with
	 * NoSuchMethodException, which the web call passes on.
	 */
	@Test(expected = NoSuchMethodException.class)
	public void fieldWithoutPublicGetterThrows() throws Exception {
		new StandardReport().generateReportWeb(SemGetter.class, Collections.singletonList(new SemGetter()));
	}

	@Test
	public void desktopOpensTheViewerOnTheReport() throws Exception {
		new StandardReport().generateReportDesktop(Venda.class, vendas);
		JasperViewer viewer = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof JasperViewer && frame.isShowing()) {
				viewer = (JasperViewer) frame;
			}
		}
		assertTrue(viewer != null);
		// closing the viewer closes it alone: the program that opened it goes on
		final JasperViewer closing = viewer;
		SwingUtilities.invokeAndWait(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
		// isDisplayable false shows that the closing event disposed the viewer window.
		assertFalse(viewer.isDisplayable());
	}
}
