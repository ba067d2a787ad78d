/*
 * Wraps the JSON array of programs under the Program key; a response without that key leaves the
 * list null.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's live programs (fixed-program-list/).
 */
public class ProgramListDO {
    @SerializedName("Program")
    private List<Program> program;

    public List<Program> getProgram() {
        return program;
    }
}
