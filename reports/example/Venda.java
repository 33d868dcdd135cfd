import java.io.Serializable;

/**
 * One row of the report; Venda.jrxml shows each field.
 */
public class Venda implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cliente;
	private double valor;
	private boolean paga;
	// not a report field: transient fields are skipped
	private transient String rascunho = "";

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
