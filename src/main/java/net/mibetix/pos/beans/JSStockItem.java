/*
 * Carries one stock item for a client list: code, name, currency, and the latest purchase and
 * sales price, each kept both as a number and as text. A caller sets the numbers and then calls
 * doubleValuesToString to derive the texts; in the item list test A-1 answers a purchase price of
 * "0,95" and a sales price of "1,49".
 */
package net.mibetix.pos.beans;

import java.io.Serializable;

import net.ixvavel.tools.DoubleUtils;

/**
 * A stock item as the client sees it, with its latest purchase and sales price.
 */
public class JSStockItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String itemCd;
	private String itemNm;
	/**
	 * Goes with the purchase price: in the item list test A-1 has a EUR price and an older CHF
	 * one, and answers EUR with 0,95.
	 */
	private String currencyCd;
	private Double purchaseItemPrice;
	private String purchaseItemPriceDesc;
	private Double salesItemPrice;
	private String salesItemPriceDesc;

	public String getItemCd() {
		return itemCd;
	}

	public void setItemCd(String itemCd) {
		this.itemCd = itemCd;
	}

	public String getItemNm() {
		return itemNm;
	}

	public void setItemNm(String itemNm) {
		this.itemNm = itemNm;
	}

	public String getCurrencyCd() {
		return currencyCd;
	}

	public void setCurrencyCd(String currencyCd) {
		this.currencyCd = currencyCd;
	}

	public Double getPurchaseItemPrice() {
		return purchaseItemPrice;
	}

	public void setPurchaseItemPrice(Double purchaseItemPrice) {
		this.purchaseItemPrice = purchaseItemPrice;
	}

	public void setPurchaseItemPriceDesc(String purchaseItemPriceDesc) {
		this.purchaseItemPriceDesc = purchaseItemPriceDesc;
	}

	public Double getSalesItemPrice() {
		return salesItemPrice;
	}

	public void setSalesItemPrice(Double salesItemPrice) {
		this.salesItemPrice = salesItemPrice;
	}

	public void setSalesItemPriceDesc(String salesItemPriceDesc) {
		this.salesItemPriceDesc = salesItemPriceDesc;
	}

	/**
	 * Fills the ...Desc texts from the prices; a null price gives "0,00".
	 */
	public void doubleValuesToString() {
		// Both texts are computed from the prices as set now, so this must follow the price
		// setters.
		setPurchaseItemPriceDesc(DoubleUtils.defaultIfNull(getPurchaseItemPrice(), "0,00"));
		setSalesItemPriceDesc(DoubleUtils.defaultIfNull(getSalesItemPrice(), "0,00"));
	}
}
