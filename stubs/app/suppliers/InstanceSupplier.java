// Stand-in for Firebase's com.google.firebase.components.ComponentFactory (the datatransport registrar's factories).
package app.suppliers;

import app.views.SubmitViews;

public interface InstanceSupplier {
    Object create(SubmitViews container);
}
