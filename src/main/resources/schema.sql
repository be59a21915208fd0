-- One table per row bean, its columns the bean's fields in snake_case (net.taldatec.transaction.CacheTable).
-- Run whenever the database is opened, by INIT=RUNSCRIPT FROM 'classpath:schema.sql' in the JDBC URL.

CREATE TABLE IF NOT EXISTS pos_session (
  tenant_no INT, pos_cd VARCHAR(20), drawer_no INT, pos_session_id INT, pos_session_cd VARCHAR(40),
  session_start_ts TIMESTAMP, session_end_ts TIMESTAMP,
  cash_start DOUBLE PRECISION, cash_end DOUBLE PRECISION, cash_in DOUBLE PRECISION, cash_out DOUBLE PRECISION,
  cash_sales_in DOUBLE PRECISION, cash_sales_return_out DOUBLE PRECISION, cash_purchase_out DOUBLE PRECISION,
  cash_purchase_return_in DOUBLE PRECISION, cash_debt_out DOUBLE PRECISION, cash_debt_in DOUBLE PRECISION,
  transfer_purchase_out DOUBLE PRECISION, ec_sales_in DOUBLE PRECISION, cc_sales_in DOUBLE PRECISION,
  transfer_sales_in DOUBLE PRECISION, creditnote_sales_out DOUBLE PRECISION, creditnote_sales_in DOUBLE PRECISION,
  discount_sales_out DOUBLE PRECISION, voucher_sales_in DOUBLE PRECISION, voucher_out DOUBLE PRECISION,
  employee_nm VARCHAR(100), cash_protocol_amount DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS pos_payment (
  tenant_no INT, pos_cd VARCHAR(20), drawer_no INT, pos_session_id INT, pos_payment_id INT, sales_inv_id INT,
  payment_type INT, payment_direction INT, payment DOUBLE PRECISION, payment_change DOUBLE PRECISION,
  currency_cd VARCHAR(3), payment_ref VARCHAR(100), sales_voucher_id INT,
  cancel_for_drawer_no INT, cancel_for_pos_session_id INT, cancel_for_pos_payment_id INT, employee_nm VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS sales_inv (
  tenant_no INT, pos_cd VARCHAR(20), company_no INT, department_no INT, businessunit_no INT, sales_inv_id INT,
  sales_inv_cd VARCHAR(40), sales_inv_type INT, printed BOOLEAN, total_gross_price DOUBLE PRECISION,
  point_card_cd VARCHAR(40), sales_credit_points DOUBLE PRECISION, sales_credit_point_value DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS d_sales_inv (
  tenant_no INT, pos_cd VARCHAR(20), company_no INT, department_no INT, businessunit_no INT, sales_inv_id INT,
  sales_inv_cd VARCHAR(40), sales_inv_type INT, printed BOOLEAN, total_gross_price DOUBLE PRECISION,
  point_card_cd VARCHAR(40), sales_credit_points DOUBLE PRECISION, sales_credit_point_value DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS sales_inv_payment (
  tenant_no INT, pos_cd VARCHAR(20), company_no INT, department_no INT, businessunit_no INT, sales_inv_id INT,
  sales_inv_payment_id INT, payment_type INT, payment_direction INT, payment DOUBLE PRECISION,
  payment_change DOUBLE PRECISION, currency_cd VARCHAR(3), payment_ref VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS d_sales_inv_payment (
  tenant_no INT, pos_cd VARCHAR(20), company_no INT, department_no INT, businessunit_no INT, sales_inv_id INT,
  sales_inv_payment_id INT, payment_type INT, payment_direction INT, payment DOUBLE PRECISION,
  payment_change DOUBLE PRECISION, currency_cd VARCHAR(3), payment_ref VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS stock_dln (
  tenant_no INT, pos_cd VARCHAR(20), company_no INT, department_no INT, stock_dln_id INT, stock_dln_type INT,
  total_gross_price DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS d_stock_dln (
  tenant_no INT, pos_cd VARCHAR(20), company_no INT, department_no INT, stock_dln_id INT, stock_dln_type INT,
  total_gross_price DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS stock_item (
  tenant_no INT, company_no INT, department_no INT, stock_no INT, item_cd VARCHAR(40), item_nm VARCHAR(100),
  item_group_cd VARCHAR(20), item_purchase_group_cd VARCHAR(20), supplier_no INT, stock_ts TIMESTAMP
);

CREATE TABLE IF NOT EXISTS purchase_item_price (
  tenant_no INT, company_no INT, department_no INT, item_cd VARCHAR(40), currency_cd VARCHAR(3),
  item_net_price DOUBLE PRECISION, price_ts TIMESTAMP
);

CREATE TABLE IF NOT EXISTS sales_item_price (
  tenant_no INT, company_no INT, department_no INT, item_cd VARCHAR(40), item_gross_price DOUBLE PRECISION,
  sales_pricelist_id INT, sales_pricelist_instance_id INT
);
