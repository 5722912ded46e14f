package com.sydavio.autolayout.attr;

/**
 * all view attr
 * 
 * <pre>
 *         attr       value
 * width      1                        	1 << 0
 * height    10                      	    1 << 1
 * textsize 100                  	    1 << 2
 * padding 1000                    	1 << 3         
 * margin 10000                   	1 << 4
 * </pre>
 */
public interface Attrs {
		/**
		 * Each constant is a distinct single bit, so several can be OR-ed into one int mask and
		 * tested with &.
		 */
		int WIDTH = 1;
		//高
		int HEIGHT = 1<<1;
		int TEXTSIZE = 1<<2;
		int PADDING = 1<<3;
		
		int MARGIN = 1<<4;
		//设置原型的margin
		int MARGIN_LEFT = 1<<5;
		int MARGIN_RIGHT = 1<<7;
		int MARGIN_TOP = 1<<6;
		int MARGIN_BOTTOM = 1<<8;
		//设置原型的padding
		int PADDING_LEFT = 1<<9;
		int PADDING_RIGHT = 1<<11;
		int PADDING_TOP = 1<<10;
		int PADDING_BOTTOM = 1<<12;
		
}
