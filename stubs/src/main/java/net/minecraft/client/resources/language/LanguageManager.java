// Stand-in for net.minecraft.client.resources.language.LanguageManager (host stand-in: called members only).
package net.minecraft.client.resources.language;

/** The client plays in English here. */
public class LanguageManager {
	/** getSelected: the language code */
	public String m_264236_() {
		return "en_us";
	}
}
