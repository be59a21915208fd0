package de.mibetix.pos.db.beans;

import de.mibetix.pos.beans.PosPayment;
import de.mibetix.pos.beans.SalesInvPayment;

import java.util.Collection;

import net.ixvavel.tools.DoubleUtils;
import net.mibetix.pos.beans.VRDSalesInv;
import net.mibetix.pos.beans.VRSalesInv;
import net.taldatec.util.Utils;

/**
 * Open value and change of a note. The open value starts at the note's total gross price; each
 * payment in lowers it by its net amount (payment - paymentChange), each payment out raises it.
 * The change is the sum of the payments' change, payments out counted negative, so a storno
 * cancels its payment in both.
 */
public class SalesPaymentCalculation {

  private static final Double ZERO = Double.valueOf(0.0);

  public SalesPaymentCalculationResult calculateSalesInvPayments(VRSalesInv vr) {
    Double open = vr.getSalesInv().getTotalGrossPrice();
    for (PosPayment p : vr.getPosPayments().values()) {
      open = getNextTotalPayment(open, p.getPaymentDirection(), p.getPaymentType(), p.getPayment(), p.getPaymentChange(), vr.getSalesInv().getSalesInvType());
    }
    return newResult(addPayments(open, vr.getSalesInvPayments().values(), vr.getSalesInv().getSalesInvType()));
  }

  public SalesPaymentCalculationResult calculateSalesInvPayments(VRDSalesInv vr) {
    return newResult(addPayments(vr.getDSalesInv().getTotalGrossPrice(), vr.getDSalesInvPayments().values(), vr.getDSalesInv().getSalesInvType()));
  }

  public Double getPaymentChange(VRSalesInv vr) {
    double change = addChanges(vr.getSalesInvPayments().values());
    for (PosPayment p : vr.getPosPayments().values()) {
      change += signed(p.getPaymentDirection(), p.getPaymentChange());
    }
    return Double.valueOf(DoubleUtils.round(change, 100L));
  }

  public Double getPaymentChange(VRDSalesInv vr) {
    return Double.valueOf(DoubleUtils.round(addChanges(vr.getDSalesInvPayments().values()), 100L));
  }

  /**
   * The open value after one more payment. paymentType and salesInvType are carried: every type
   * counts by its net amount.
   */
  public Double getNextTotalPayment(Double total, Integer paymentDirection, Integer paymentType, Double payment, Double paymentChange,
      Integer salesInvType) {
    double net = Utils.coalesce(payment, ZERO).doubleValue() - Utils.coalesce(paymentChange, ZERO).doubleValue();
    return Double.valueOf(DoubleUtils.round(Utils.coalesce(total, ZERO).doubleValue() - signed(paymentDirection, Double.valueOf(net)), 100L));
  }

  private Double addPayments(Double open, Collection<? extends SalesInvPayment> payments, Integer salesInvType) {
    for (SalesInvPayment p : payments) {
      open = getNextTotalPayment(open, p.getPaymentDirection(), p.getPaymentType(), p.getPayment(), p.getPaymentChange(), salesInvType);
    }
    return open;
  }

  private double addChanges(Collection<? extends SalesInvPayment> payments) {
    double change = 0;
    for (SalesInvPayment p : payments) {
      change += signed(p.getPaymentDirection(), p.getPaymentChange());
    }
    return change;
  }

  /**
   * The amount as a payment in (direction 1) counts it; a payment out (direction 2) negative.
   */
  private double signed(Integer paymentDirection, Double amount) {
    double value = Utils.coalesce(amount, ZERO).doubleValue();
    return Utils.equals(paymentDirection, Integer.valueOf(2)) ? -value : value;
  }

  private SalesPaymentCalculationResult newResult(Double openValue) {
    SalesPaymentCalculationResult result = new SalesPaymentCalculationResult();
    result.setOpenValue(openValue);
    return result;
  }
}
