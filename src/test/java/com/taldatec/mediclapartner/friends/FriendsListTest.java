/*
 * Checks the verified seed user's friends list. The user's own row shows the self and default
 * marks, and the relative's row shows an age and masked id and phone numbers. A row view rebound
 * to another position must clear the self mark. A tap starts the detail with the patient's id.
 * Once the server holds twenty patients, the add item is refused with a toast.
 */
package com.taldatec.mediclapartner.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsDetailActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsListFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

/**
 * The patient list, and its 20-person limit on adding.
 */
public class FriendsListTest extends FriendsTest {

    @Test
    public void listShowsThePatientsAndATapOpensOne() {
        FriendsActivity friends = openFriends();
        assertEquals("亲友管理", text(friends, R.id.toolbar_title));
        assertEquals(2, list(friends).getAdapter().getItemCount());
        View self = row(friends, 0);
        assertEquals("张伟", text(self, R.id.friends_list_name));
        // Only the user's own row shows the rpc and default views; the relative's row hides both.
        assertEquals(View.VISIBLE, self.findViewById(R.id.friends_list_rpc).getVisibility());
        assertEquals(View.VISIBLE, self.findViewById(R.id.friends_list_default).getVisibility());
        assertEquals(View.VISIBLE, self.findViewById(R.id.personal_center_friends_sex_man).getVisibility());
        View other = row(friends, 1);
        assertEquals("张小雨", text(other, R.id.friends_list_name));
        assertEquals(View.GONE, other.findViewById(R.id.friends_list_rpc).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.friends_list_default).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.personal_center_friends_sex_woman).getVisibility());
        int age = Period.between(LocalDate.parse("2015-06-01"), LocalDate.now()).getYears();
        assertEquals(age + "", text(other, R.id.friends_list_age));
        // The id number keeps its first four and last four digits and masks the ten between them.
        // The phone keeps three digits before four stars and four after.
        assertEquals("4201**********0227", text(other, R.id.friends_list_idnum));
        assertEquals("138****0003", text(other, R.id.friends_list_phone));
        // scrolling binds the user's own row view to the relative
        RecyclerView.ViewHolder reused = list(friends).findViewHolderForAdapterPosition(0);
        // Binding position 1 onto row 0's holder checks that the adapter resets the self mark to
        // GONE, instead of keeping VISIBLE from the earlier bind.
        list(friends).getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.friends_list_rpc).getVisibility());

        other.performClick();
        Intent next = next(friends);
        assertEquals(FriendsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to 0 when it is missing, so a value of 2 shows that the relative's id
        // was passed.
        assertEquals(2, next.getIntExtra("patientId", 0));
    }

    @Test
    public void addingIsRefusedAtTwentyPatients() {
        loginAs(VERIFIED_PHONE);
        // i runs from 3 to 20, adding 18 patients to the two seeded ones, so the server holds
        // exactly 20.
        for (int i = 3; i <= 20; i++) {
            // A final local so the lambda can capture each name.
            final String name = "亲友" + i;
            reply(callback -> MedicalApi.getInstance().addPatient(1, name, 1, "420111199001010011", 1, 30,
                    "湖北武汉", "13900000000", 2, "1995-01-01", callback));
        }
        FriendsActivity friends = openFriends();
        assertEquals(20, list(friends).getAdapter().getItemCount());

        // At 20 patients the add item shows the limit toast and pushes no form, so the list
        // fragment stays on top.
        menu(friends, R.id.personal_friends_add);
        assertEquals("最多只能添加20人", toast());
        assertTrue(top(friends) instanceof FriendsListFragment);
    }
}
