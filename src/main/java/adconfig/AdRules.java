/*
 * Describes rule sets, each pairing an int id and a VideoConfig condition with a list of RuleField
 * entries, where each entry names a field and a JSON key.
 */
package adconfig;

import java.util.List;

import json.FieldAlias;

public class AdRules {
    public static class RuleField {
        @FieldAlias(value = "") public String name;
        @FieldAlias("") public String field;
        @FieldAlias("") public String jsonKey;
    }

    public static class RuleSet {
        @FieldAlias(value = "") public int id;
        /**
         * VideoConfig is an inner class of AdConfig2, so building a value for this field needs an
         * AdConfig2 instance.
         */
        @FieldAlias("") public AdConfig2.VideoConfig condition;
        @FieldAlias("") public List<RuleField> rules;
    }

}
