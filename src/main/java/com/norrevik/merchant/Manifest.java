package com.norrevik.merchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest { 
  /**
   * Permission name constants declared by the manifest, kept as strings for runtime checks.
   */
  public static final class permission { 
    public static final String C2D_MESSAGE="com.norrevik.merchant.permission.C2D_MESSAGE";
    public static final String merchant="com.norrevik.merchant";
  } 
}
