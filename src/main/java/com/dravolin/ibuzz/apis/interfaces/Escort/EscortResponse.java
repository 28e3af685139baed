/*
 * Holds escort data for a user's children along with school settings. getChild prepares one child
 * for display: it builds each person's full name, tags their role and student id, and collects the
 * four people into escorts. getChildIds gathers each child's user_id in list order.
 */
package com.dravolin.ibuzz.apis.interfaces.Escort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EscortResponse implements Serializable {
    public int canEditEscort;
    public String schoolIconUrl;
    public String isBarCode;
    public List<EscortChild> Child;
    /**
     * Changes the stored child in place, so repeated calls redo the same work and give the same
     * result. The child, all four people and every name part must be non-null.
     */
    public EscortChild getChild(int position){
        EscortChild  escortChild = Child.get(position);
        ArrayList<EscortPerson> escortPeople = new ArrayList<>();
        escortChild.father.name = createFullName(escortChild.father.first_name,escortChild.father.middle_name,escortChild.father.last_name);
        escortChild.mother.name = createFullName(escortChild.mother.first_name,escortChild.mother.middle_name,escortChild.mother.last_name);
        escortChild.escort1.name = createFullName(escortChild.escort1.first_name,escortChild.escort1.middle_name,escortChild.escort1.last_name);
        escortChild.escort2.name = createFullName(escortChild.escort2.first_name,escortChild.escort2.middle_name,escortChild.escort2.last_name);
        // userType records which slot a person came from, so the flat escorts list still tells
        // father, mother, escort1 and escort2 apart.
        escortChild.father.userType = "father";
        escortChild.mother.userType = "mother";
        escortChild.escort1.userType = "escort1";
        escortChild.escort2.userType = "escort2";
        escortPeople.add(escortChild.father);
        escortPeople.add(escortChild.mother);
        escortPeople.add(escortChild.escort1);
        escortPeople.add(escortChild.escort2);

        for (EscortPerson escortPerson : escortPeople){
            escortPerson.student_id = escortChild.user_id;
        }
        escortChild.escorts = escortPeople;

        return escortChild;
    }


    public ArrayList<String> getChildIds(){

        ArrayList<String> ids = new ArrayList<String>();

        for(EscortChild child : Child) {
            ids.add(child.user_id);
        }
        return  ids;
    }


    /**
     * Skips empty parts and trims the ends: ("Asha", "", "Rao") gives "Asha Rao", and ("", "K",
     * "Rao") builds " K Rao", which trims to "K Rao".
     */
    public String createFullName(String fname, String mname, String lname){

        String full_name = "";
        if(!fname.equals(""))
            full_name = fname;

        if(!mname.equals("")){
            full_name += " "+mname;
        }
        if(!lname.equals("")){
            full_name += " "+lname;
        }
        full_name = full_name.trim();
        return  full_name;
    }
}
