/*
 * Gives each thread its own SimpleDateFormat for yyyy-MM-dd, because SimpleDateFormat is not
 * thread-safe.
 */
package com.elnenia.rigar.flowerdating.util;

import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal {
	@Override
	protected Object initialValue() {
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
