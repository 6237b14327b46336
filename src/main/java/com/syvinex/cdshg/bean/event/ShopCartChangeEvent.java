/*
 * Empty marker class; its type alone carries the meaning.
 */
package com.syvinex.cdshg.bean.event;

public class ShopCartChangeEvent {
}
