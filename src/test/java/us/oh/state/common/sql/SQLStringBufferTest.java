/*
 * Checks the exact SQL text that SQLStringBuffer builds for an insert and an update.
 */
package us.oh.state.common.sql;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SQLStringBufferTest {

   @Test
   public void insertStatementDoublesQuotesInStrings() {
      SQLStringBuffer sql = new SQLStringBuffer();
      // A quote inside a string value is doubled, as SQL string literals require.
      sql.appendString("O'Brien", true);
      sql.appendNumber("42", false);
      assertEquals("insert into people values ('O''Brien',42)", sql.getInsertStatement("people"));
   }

   @Test
   public void updateStatementFromAssignmentsAndWhereClause() {
      SQLStringBuffer sql = new SQLStringBuffer();
      sql.appendSetString("name", "Ann", true);
      sql.appendSetNumber("age", "30", false);
      // The two spaces after set are part of the expected text.
      assertEquals("update people set  name='Ann', age=30 where id=1", sql.getUpdateStatement("people", "id=1"));
   }
}
