package app.dao;

import app.concurrent.o_2;
import app.concurrent.s_2;

/**
 * Has no WHERE clause, so clear() removes every row in session_info_table.
 */
public final class SessionInfoDeleteStatement extends s_2 {
    public SessionInfoDeleteStatement(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM session_info_table";
    }
}
