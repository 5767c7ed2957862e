/*
 * Checks LocaleUtil in two ways. A bundle asked for in Russian falls back to its English text
 * while the default locale is German. Locale parameter names match regardless of case.
 */
package org.elvelia.rttapplets.localization;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class LocaleUtilTest
{
	@Test
	public void createResourceBundleFallsBackToEnglish()
	{
		Locale old = Locale.getDefault();
		// The default is restored in finally, so other tests keep the JVM's own default locale.
		Locale.setDefault(Locale.GERMAN);
		try
		{
			assertEquals("English", LocaleUtil.createResourceBundle(
				"org.elvelia.rttapplets.localization.Fallback", new Locale("ru", "RU")).getString("k"));
		}
		finally
		{
			Locale.setDefault(old);
		}
	}

	@Test
	public void getLocaleFromParamNameIgnoresCase()
	{
		assertEquals(Locale.ENGLISH, LocaleUtil.getLocaleFromParamName("eNGLISH"));
		assertEquals(new Locale("sp", "MX"), LocaleUtil.getLocaleFromParamName("SPANISH"));
		assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleUtil.getLocaleFromParamName("chinese"));
	}
}
