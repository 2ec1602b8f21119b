package com;

/**
 * Reply of ApiInterface.submit_employee_details(_NO). No member is read.
 */
public class SubmitEmpDetail {
}
