/*
 * Empty marker interface; it declares no methods or constants.
 */
package com.sydavio.autolayout.config;

public interface UseLandscape
{

}
