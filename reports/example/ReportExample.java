/*
 * Builds three Venda rows and passes them to StandardReport twice. generateReportWeb returns a
 * Vector holding a parameter Map and then a JRDataSource, whose rows are counted by calling next
 * until it returns false. generateReportDesktop then opens the same list on the desktop.
 */
import com.obroro.reports.StandardReport;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * Example of StandardReport: run it from the folder that holds Venda.jrxml.
 */
public class ReportExample {

	public static void main(String[] args) throws Exception {
		List<Venda> vendas = Arrays.asList(new Venda("Ana", 120.5, true), new Venda("Bruno", 80.0, false),
				new Venda("Carla", 42.9, true));
		StandardReport report = new StandardReport();

		Vector web = report.generateReportWeb(Venda.class, vendas);
		System.out.println("Parâmetros: " + (Map) web.get(0));
		JRDataSource rows = (JRDataSource) web.get(1);
		int count = 0;
		while (rows.next()) {
			count++;
		}
		System.out.println("Linhas: " + count);

		report.generateReportDesktop(Venda.class, vendas);
	}
}
