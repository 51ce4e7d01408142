/*
 * Pairs an insurer form answers body with a policy id; both fields are final and set once.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class FormAnswersHolder {
    
    public final InsurerFormAnswersBody body;
    public final String policyId;
    
    public FormAnswersHolder(InsurerFormAnswersBody body, String policyId) {

        this.policyId = policyId;
        this.body = body;
    }

}
