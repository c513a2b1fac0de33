package z0;

public abstract class d extends r_2 {
    // Both constructor variants only check the database argument.
    public d(o_2 database, int kind) {
        super(database);
        // This check runs only after the superclass constructor has already received database.
        r4.f_2.f(database, "database");
    }
}
