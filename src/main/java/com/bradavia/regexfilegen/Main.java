/*
 * Starts the application by constructing the window, which shows itself.
 */
package com.bradavia.regexfilegen;

public class Main {

	public static void main(String[] args) {
		new Gui();
	}
}
