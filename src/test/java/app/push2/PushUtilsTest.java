/*
 * Runs PushUtils.matchesLanguageFilter on small JSON pushes against the language set {"1", "2"},
 * one assertion per field combination.
 */
package app.push2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

/** Which stored pushes count for the user's languages: langCode first, then subPub, then plid. */
public class PushUtilsTest {

    private final Set<String> hindiAndEnglish = new HashSet<>(Arrays.asList("1", "2"));

    @Test
    public void languageOfAPushComesFromLangCodeThenSubPubThenPlid() throws Exception {
        // A present langCode decides on its own: "2" matches even with plid "7:x", "7" fails even
        // with subPub "1:abc", and "0" matches although it is not in the set.
        assertEquals(true, matches("{\"langCode\":\"2\",\"plid\":\"7:x\"}"));
        assertEquals(false, matches("{\"langCode\":\"7\",\"subPub\":\"1:abc\"}"));
        assertEquals(true, matches("{\"langCode\":\"0\"}"));
        // With no langCode, subPub "1:abc:2" matches before plid "7:x" is consulted.
        assertEquals(true, matches("{\"subPub\":\"1:abc:2\",\"plid\":\"7:x\"}"));
        // When subPub is just ":", the result follows plid's leading field: "2:x" matches and
        // "7:x" does not.
        assertEquals(true, matches("{\"subPub\":\":\",\"plid\":\"2:x\"}"));
        assertEquals(false, matches("{\"subPub\":\":\",\"plid\":\"7:x\"}"));
        // A plid with no colon, or a push with none of the three fields, never matches.
        assertEquals(false, matches("{\"plid\":\"news\"}"));
        assertEquals(false, matches("{}"));
    }

    private boolean matches(String push) throws Exception {
        return PushUtils.matchesLanguageFilter(new JSONObject(push), hindiAndEnglish);
    }
}
