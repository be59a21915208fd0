package net.mibetix.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

/**
 * The audit trail, on stderr.
 */
public class AuditLog {

  /**
   * One line: the bean's class and each of its fields with its value.
   */
  public static void dumpBean(Object bean) {
    StringBuilder line = new StringBuilder(new Date() + " AUDIT " + bean.getClass().getName());
    for (Field field : bean.getClass().getDeclaredFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        field.setAccessible(true);
        try {
          line.append(' ').append(field.getName()).append('=').append(field.get(bean));
        }
        catch (IllegalAccessException e) {
          line.append(' ').append(field.getName()).append("=?");
        }
      }
    }
    System.err.println(line);
  }
}
