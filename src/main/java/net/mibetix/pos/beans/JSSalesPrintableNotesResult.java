package net.mibetix.pos.beans;

import java.io.Serializable;
import java.util.Vector;

import net.ixvavel.tools.DoubleUtils;

/**
 * The printable parts of a sales note, with the note's open value and change.
 */
public class JSSalesPrintableNotesResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private Vector<JSSalesNotePritables> printables = new Vector<JSSalesNotePritables>();
	private Double open;
	private String openDesc;
	private Double change;
	private String changeDesc;

	public void setPrintables(Vector<JSSalesNotePritables> printables) {
		this.printables = printables;
	}

	public Double getOpen() {
		return open;
	}

	public void setOpen(Double open) {
		this.open = open;
	}

	public void setOpenDesc(String openDesc) {
		this.openDesc = openDesc;
	}

	public Double getChange() {
		return change;
	}

	public void setChange(Double change) {
		this.change = change;
	}

	public void setChangeDesc(String changeDesc) {
		this.changeDesc = changeDesc;
	}

	/**
	 * Fills the ...Desc texts from the amounts; a null amount gives "0,00".
	 */
	public void doubleValuesToString() {
		setOpenDesc(DoubleUtils.defaultIfNull(getOpen(), "0,00"));
		setChangeDesc(DoubleUtils.defaultIfNull(getChange(), "0,00"));
	}
}
