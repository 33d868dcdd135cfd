/*
 * Bean with three fields read through getters, plus a static constant and a transient field with
 * no getter, so the tests can show which fields StandardReport reads and which it skips.
 */
package com.obroro.reports;

import java.io.Serializable;

/**
 * A bean for the tests, whose simple name picks example/Venda.jrxml.
 */
public class Venda implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Static, so it is not among the map keys the web test expects.
	 */
	public static final String MOEDA = "BRL";
	private String cliente;
	private double valor;
	private boolean paga;
	/**
	 * Has no getter; the web test passes only because transient fields are skipped, since a field
	 * without a getter otherwise throws.
	 */
	private transient Object semGetter;

	public Venda(String cliente, double valor, boolean paga) {
		this.cliente = cliente;
		this.valor = valor;
		this.paga = paga;
	}

	public String getCliente() {
		return cliente;
	}

	public double getValor() {
		return valor;
	}

	public boolean isPaga() {
		return paga;
	}
}
