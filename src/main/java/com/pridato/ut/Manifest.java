package com.pridato.ut;

public final class Manifest {
  public static final class permission {
    /**
     * The permission name is prefixed with the application id com.pridato.ut.
     */
    public static final String JPUSH_MESSAGE="com.pridato.ut.permission.JPUSH_MESSAGE";
  }
}
