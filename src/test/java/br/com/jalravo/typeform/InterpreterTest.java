/*
 * Writes each condition as form JSON, decodes it with kotlinx.serialization into a LogicCondition
 * and evaluates it with InterpreterKt.evaluatesTrue for the form id "form". constant wraps a
 * literal JSON value as a constant operand, and compare puts two such operands under one operator.
 * Only the last test puts answers into the shared Storage, and it removes them in a finally block
 * even when an assertion fails.
 */
package br.com.jalravo.typeform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The jump rules of the forms: which logic conditions hold for the answers given. */
public class InterpreterTest {

    private static boolean holds(String condition) {
        LogicCondition parsed = Json.Default.decodeFromString(LogicCondition.Companion.serializer(), condition);
        return InterpreterKt.evaluatesTrue(parsed, "form");
    }

    private static String constant(String json) {
        // For example, constant("\"a\"") gives {"type":"constant","value":"a"}; the argument must
        // already be valid JSON.
        return "{\"type\":\"constant\",\"value\":" + json + "}";
    }

    private static String compare(String op, String left, String right) {
        // For example, compare("equal", "1", "2") gives {"op":"equal","vars":[ the constant 1, the
        // constant 2 ]}.
        return "{\"op\":\"" + op + "\",\"vars\":[" + constant(left) + "," + constant(right) + "]}";
    }

    @Test
    public void equalityUnwrapsASingleSelectedOptionButInequalityDoesNot() {
        // A one-element list equals its lone element, but a two-element list (next line) does not.
        assertTrue(holds(compare("equal", "[\"a\"]", "\"a\"")));
        assertFalse(holds(compare("equal", "[\"a\",\"b\"]", "\"a\"")));
        // not_equal still holds for ["a"] against "a", so it does not unwrap the list.
        assertTrue(holds(compare("not_equal", "[\"a\"]", "\"a\"")));
        // "is" holds for the number 5 against the string "5", while equal (next line) does not.
        assertTrue(holds(compare("is", "5", "\"5\"")));
        assertFalse(holds(compare("equal", "5", "\"5\"")));
    }

    @Test
    public void numbersCompareOnlyWhenBothSidesAreNumeric() {
        // The string "10" is read as the number 10, which is greater than 9.5.
        assertTrue(holds(compare("greater_than", "\"10\"", "9.5")));
        // An empty string is not numeric, so the comparison fails even against -1.
        assertFalse(holds(compare("greater_than", "\"\"", "-1")));
        assertTrue(holds(compare("begins_with", "\"Placa ABC\"", "\"Placa\"")));
        // begins_with is case-sensitive: "placa" does not match "Placa".
        assertFalse(holds(compare("begins_with", "\"Placa ABC\"", "\"placa\"")));
    }

    @Test
    public void andAndOrCombineNestedConditions() {
        String yes = compare("equal", "1", "1");
        String no = compare("equal", "1", "2");
        assertTrue(holds("{\"op\":\"or\",\"vars\":[" + no + "," + yes + "]}"));
        assertFalse(holds("{\"op\":\"and\",\"vars\":[" + yes + "," + no + "]}"));
        // An empty and holds and an empty or fails; an operator with no vars at all fails.
        assertTrue(holds("{\"op\":\"and\",\"vars\":[]}"));
        assertFalse(holds("{\"op\":\"or\",\"vars\":[]}"));
        assertFalse(holds("{\"op\":\"equal\"}"));
    }

    @Test
    public void inclusiveComparisonsHoldForEqualNumbersWrittenApart() {
        // "5.0" and 5 compare as equal numbers, so both inclusive operators hold.
        assertTrue(holds(compare("greater_equal_than", "\"5.0\"", "5")));
        assertTrue(holds(compare("lower_equal_than", "5", "\"5.0\"")));
        assertFalse(holds(compare("greater_equal_than", "\"4.9\"", "5")));
    }

    @Test
    public void aMultipleChoiceFieldWithOptionsPickedIsAnswered() {
        java.util.Map<String, Answer> answers = new java.util.HashMap<>();
        answers.put("colors", new ChoiceAnswer(java.util.Collections.singletonList(new ChoiceAnswerOption("red", "Vermelho", null))));
        answers.put("none", new ChoiceAnswer(java.util.Collections.emptyList()));
        // The answers sit under the same form id "form" that holds evaluates against.
        Storage.INSTANCE.getAnswers().put("form", answers);
        try {
            assertTrue(holds("{\"op\":\"answered\",\"vars\":[{\"type\":\"field\",\"value\":\"colors\"}]}"));
            assertFalse(holds("{\"op\":\"answered\",\"vars\":[{\"type\":\"field\",\"value\":\"none\"}]}"));
        } finally {
            Storage.INSTANCE.getAnswers().remove("form");
        }
    }
}
