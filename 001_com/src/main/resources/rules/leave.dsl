[when]The leave is longer than {days} days=$leave : java.util.Map( this["days"] > {days} )
[then]The {approver} approves it=$leave.put("approver", "{approver}");
