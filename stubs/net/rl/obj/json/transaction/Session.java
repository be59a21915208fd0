// Stand-in for the JSON transaction server that loads these transactions; see README.md.
package net.rl.obj.json.transaction;

import java.io.Serializable;
import java.util.Properties;

/**
 * Stand-in for the JSON transaction server's session: who is logged in, at which drawer. Read from
 * the settings file: session-hash, employee-id, employee-nm, drawer-no.
 */
public class Session implements Serializable {

  private static final long serialVersionUID = 1L;
  private final String sessionHash;
  private final Integer employeeId;
  private final String employeeNm;
  private final Integer drawerNo;

  public Session(Properties settings) {
    this.sessionHash = settings.getProperty("session-hash");
    this.employeeId = Integer.valueOf(settings.getProperty("employee-id"));
    this.employeeNm = settings.getProperty("employee-nm");
    this.drawerNo = Integer.valueOf(settings.getProperty("drawer-no"));
  }

  public String getSessionHash() {
    return sessionHash;
  }

  public Integer getEmployeeId() {
    return employeeId;
  }

  public String getEmployeeNm() {
    return employeeNm;
  }

  public Integer getDrawerNo() {
    return drawerNo;
  }
}
