/*
 * Same shape as FormAnswersHolder: an insurer form answers body and a policy id, both final and
 * set once.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody;

public final class FormAnswersHolder2 {
    
    public final InsurerFormAnswersBody body;
    public final String policyId;
    
    public FormAnswersHolder2(InsurerFormAnswersBody body, String policyId) {

        this.policyId = policyId;
        this.body = body;
    }

}
